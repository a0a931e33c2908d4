// Stand-in for the Cast framework's com.google.android.gms.cast.framework.SessionManager (not served here).
// There is no device, so there is no current session until a caller (a test) hands one to setCurrentSession.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public final class SessionManager {
    private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
    private CastSession currentSession;

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    /**
     * Not in the real API (a real session starts when the user picks a device): starts the given session,
     * or ends the current one when given null, and tells the listeners.
     */
    public void setCurrentSession(CastSession session) {
        CastSession previous = currentSession;
        currentSession = session;
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
            if (previous != null) {
                listener.onSessionEnded(previous, 0);
            }
            if (session != null) {
                listener.onSessionStarted(session, session.getSessionId());
            }
        }
    }
}
