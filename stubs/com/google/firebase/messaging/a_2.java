// Stand-in for com.google.firebase.messaging token store (obfuscated a_2, firebase-messaging 23).
package com.google.firebase.messaging;

public class a_2 {
}
