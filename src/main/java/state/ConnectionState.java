package state;

/**
 * The engine's connection states. OpenController keys its status labels and progress values by
 * ordinal, so the order here is the order of those tables.
 */
public enum ConnectionState {
    SHOULDBECONNECTED,
    PENDINGDISCONNECT,
    AUTH_FAILED,
    SCREENOFF,
    USERPAUSE,
    CONNECTING,
    RESOLVE,
    TCP_CONNECT,
    AUTH_PENDING,
    EXITING,
    RECONNECTING,
    DISCONNECTED,
    TESTNETWORK,
    RETRY,
    NOPROCESS,
    GENERATECONF,
    WAIT,
    AUTH,
    GET_CONFIG,
    ASSIGN_IP,
    ADD_ROUTES,
    CONNECTED
}
