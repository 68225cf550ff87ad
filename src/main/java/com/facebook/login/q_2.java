package com.facebook.login;

/** The login logger: eventLogger is the event logger that heartbeat events are logged through. */
public final class q_2 {
    public cn.thinkingdata.analytics.tasks.a_2 eventLogger;
}
