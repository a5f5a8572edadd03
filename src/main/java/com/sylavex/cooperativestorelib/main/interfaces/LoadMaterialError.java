package com.sylavex.cooperativestorelib.main.interfaces;

/** Why an ad chain ended without an ad. */
public class LoadMaterialError {
}
