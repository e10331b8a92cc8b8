/*
 * Stand-in for the Hyphenate IM SDK's EMMessageBody: the content of a message; each kind of
 * message has its own body class.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
