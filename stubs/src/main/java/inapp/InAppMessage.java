// Stand-in for the in-app messaging message type.
package inapp;

public class InAppMessage {
}
