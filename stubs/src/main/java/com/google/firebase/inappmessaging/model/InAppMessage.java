// Stand-in for the in-app messaging message type.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
