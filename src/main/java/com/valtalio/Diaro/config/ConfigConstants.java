package com.valtalio.Diaro.config;

import java.util.ArrayList;

/**
 * Application constants.
 */
public interface ConfigConstants {

    // Global constant shared variables.
    ArrayList sharedList =
            new ArrayList() {
            };
}
