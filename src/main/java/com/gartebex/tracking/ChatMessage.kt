/*
 * An empty class with no state, created without any arguments.
 */
package com.gartebex.tracking

class ChatMessage
