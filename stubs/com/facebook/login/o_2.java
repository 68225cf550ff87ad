package com.facebook.login;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Facebook SDK's obfuscated o_2: the completion handler that finishes a future's
 * completer when a background job ends (with its failure, or with no value).
 */
public class o_2 implements Function1<Throwable, Unit> {
    public final int kind;
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final Object job;

    public o_2(int kind, CallbackToFutureAdapter.Completer<Object> completer, Object job) {
        this.kind = kind;
        this.completer = completer;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            completer.set(null);
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
