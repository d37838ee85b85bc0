// Stand-in for the Facebook SDK's game request dialog result.
package com.facebook.gamingservices;

public class GameRequestDialog {
    public static class Result {
    }
}
