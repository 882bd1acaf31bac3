/*
 * Carries no fields, so only its type tells a receiver what happened.
 */
package com.valvorio.netlibrary.net.event;

public class LogoutEvent {
}
