// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message's data map.
package com.google.firebase.messaging

/**
 * Holds only the data map, unlike Firebase's RemoteMessage, which also carries sender, message id
 * and notification.
 */
class RemoteMessage(val data: Map<String, String>)
