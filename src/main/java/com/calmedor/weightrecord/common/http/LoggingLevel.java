/*
 * Named logging levels for the HTTP layer, from NONE through ALL.
 */
package com.calmedor.weightrecord.common.http;

public enum  LoggingLevel {
    NONE,
    URL_BODY,
    SINGLE,
    STATE,
    HEADERS,
    BODY,

    ALL

}
