// Stands in for LoggingInterceptor's Level (com.ihsanbal.logging, served only by JitPack): how much
// of each request and response is logged.
package com.ihsanbal.logging;

public enum Level {
    /** nothing */
    NONE,
    /** request line, response status and time */
    BASIC,
    /** BASIC plus the headers */
    HEADERS,
    /** HEADERS plus the bodies */
    BODY
}
