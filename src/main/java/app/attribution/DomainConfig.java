package app.attribution;

/**
 * Where one kind of request goes: the HTTP domain, the TCP host and the path. The domains come
 * from settings; none is built in.
 */
public final class DomainConfig {
    public String httpDomain;
    public String tcpHost;
    public String path;
}
