package q8;

/** A value encoder; a() gives the serializers it may look subclasses up in. */
public interface d {
    Object a();
}
