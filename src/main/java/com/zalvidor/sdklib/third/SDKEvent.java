package com.zalvidor.sdklib.third;

/**
 * Game events that SDKManager.onEvent hands to the delegates.
 */
public enum SDKEvent {
    CREATE_ROLE,
    REGISTER,
    LOGIN,
    LOGOUT,
    PAY,
    PAY_FINISH,
    PAY_FINISH_BY_SERVER
}
