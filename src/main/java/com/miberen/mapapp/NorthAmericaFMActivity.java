package com.miberen.mapapp;

import unnamed.BaseMapActivity;

/**
 * Minimal stand-in of part `map`'s NorthAmericaFMActivity (the main map screen; it waits in
 * src/pending with BaseMapActivity): the class the app start opens. The lead takes part `map`'s
 * class at merge.
 */
public final class NorthAmericaFMActivity extends BaseMapActivity {
}
