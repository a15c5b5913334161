/*
 * Fabric entry point run once at startup that only logs a load message; its static logger also
 * carries the config code's read and write warnings.
 */
package com.example.blocktarget;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockTarget implements ModInitializer {
    public static final String MOD_ID = "blocktarget";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Block Target Info HUD loaded.");
    }
}
