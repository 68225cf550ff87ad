/*
 * Keeps a token's values as given; unlike the Facebook SDK, whose constructor rejects an empty
 * token, application id or user id, this stub checks nothing.
 */
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK's AccessToken: a plain value holder. */
public class AccessToken {
    /** The date that means "never expires". */
    public static final Date m0 = new Date(Long.MAX_VALUE);

    public final String f0;
    public final String i0;
    public final String j0;
    public final Set<String> Y;
    public final Set<String> Z;
    public final Set<String> e0;
    public final Object g0;
    public final Date X;
    public final Date h0;
    public final Date k0;
    public final String l0;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions, Collection<String> expiredPermissions, Object source,
                       Date expires, Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        this.f0 = token;
        this.i0 = applicationId;
        this.j0 = userId;
        this.Y = set(permissions);
        this.Z = set(declinedPermissions);
        this.e0 = set(expiredPermissions);
        this.g0 = source;
        this.X = expires == null ? m0 : expires;
        this.h0 = lastRefresh == null ? new Date() : lastRefresh;
        this.k0 = dataAccessExpiration == null ? m0 : dataAccessExpiration;
        this.l0 = graphDomain;
    }

    private static Set<String> set(Collection<String> values) {
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<>(values));
    }
}
