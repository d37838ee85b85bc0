// Stand-in for the in-app messaging action type.
package com.google.firebase.inappmessaging.model;

public class Action {
}
