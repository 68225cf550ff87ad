/** Stand-in for the Digital Turbine SDK's d: error event kinds. */
package com.digitalturbine.ignite.authenticator.events;

public enum d {
    ONE_DT_GENERAL_ERROR,
    ONE_DT_PARSE_ERROR
}
