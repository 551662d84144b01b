package com.bralavo.annapurtiatm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as local-only, not meant for the server payload (see PostTxnCommDetails).
 * Nothing in the app reads it yet: no Gson exclusion strategy is registered, so marked fields are
 * still serialised.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SkipSerialisation {
}
