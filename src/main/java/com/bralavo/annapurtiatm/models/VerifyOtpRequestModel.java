package com.bralavo.annapurtiatm.models;

/**
 * Body of POST VerifyOtp (e-KYC server). No screen sends it, so its fields are unknown.
 */
public class VerifyOtpRequestModel {
}
