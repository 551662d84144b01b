package com.bralavo.annapurtiatm.models.RationAuthentication;

import com.bralavo.annapurtiatm.models.RationAuthenticateUserOtpRequest;

/**
 * Body of POST authenticateUser: the same fields as RationAuthenticateUserOtpRequest, whose
 * toString already prints this name. A subclass rather than the same class, so the two
 * rationAuthenticateUser overloads in WbAuaSeedAccess keep distinct parameter types.
 */
public class RationAuthenticateUserRequest extends RationAuthenticateUserOtpRequest {
}
