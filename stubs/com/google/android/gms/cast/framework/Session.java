// Stand-in for the Cast framework's com.google.android.gms.cast.framework.Session (not served here).
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final String sessionId;

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }
}
