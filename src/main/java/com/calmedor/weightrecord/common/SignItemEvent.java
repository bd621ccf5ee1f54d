/*
 * Declares a member-less class whose instances differ from others only by type.
 */
package com.calmedor.weightrecord.common;

public class SignItemEvent {
}
