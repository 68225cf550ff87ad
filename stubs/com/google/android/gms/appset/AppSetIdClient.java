package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/** Stand-in for Play services' AppSetIdClient: the app set id is made once per process, app scope. */
public class AppSetIdClient {
    private static final String ID = UUID.randomUUID().toString();

    public Task<AppSetIdInfo> getAppSetIdInfo() {
        return new Task<>(new AppSetIdInfo(ID, AppSetIdInfo.SCOPE_APP), null);
    }
}
