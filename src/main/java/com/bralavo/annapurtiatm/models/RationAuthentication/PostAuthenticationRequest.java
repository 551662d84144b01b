package com.bralavo.annapurtiatm.models.RationAuthentication;

/**
 * Body of POST PosAuthentication/{uidVersion}. No screen sends it, so its fields are unknown.
 */
public class PostAuthenticationRequest {
}
