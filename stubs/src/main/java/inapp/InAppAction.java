// Stand-in for the in-app messaging action type.
package inapp;

public class InAppAction {
}
