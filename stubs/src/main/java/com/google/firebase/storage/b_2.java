// Stand-in for the cloud storage upload snapshot.
package com.google.firebase.storage;

public class b_2 {
}
