package widget;

/** Tag ids to stamp on views (with the time) and to clear on them; -1 skips either step. */
public final class TagUpdater {
    public final int setTagId;
    public final int clearTagId;

    public TagUpdater(int setTagId, int clearTagId) {
        this.setTagId = setTagId;
        this.clearTagId = clearTagId;
    }
}
