/*
 * A BaseEvent subclass with no fields of its own; only its class sets it apart.
 */
package com.calmedor.weightrecord.common.event;

public class RefreshDataEvent extends BaseEvent {
}
