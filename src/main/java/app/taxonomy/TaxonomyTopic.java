/*
 * Immutable value of a taxonomy version, model version and topic code, compared field by field,
 * hashed consistently with that comparison and printed as a labelled string.
 */
package app.taxonomy;

import text.StringBuilderHelper;
import com.vungle.ads.fpd.StringSteps;

public final class TaxonomyTopic {
    public final long modelVersion;
    public final long taxonomyVersion;

    public final int topicCode;

    /**
     * Argument order is taxonomy version, model version, topic code, which differs from the field
     * declaration order.
     */
    public TaxonomyTopic(final long taxonomyVersion, final long modelVersion, final int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof TaxonomyTopic && this.taxonomyVersion == ((TaxonomyTopic) o).taxonomyVersion && this.modelVersion == ((TaxonomyTopic) o).modelVersion && this.topicCode == ((TaxonomyTopic) o).topicCode);
    }

    @Override
    public final int hashCode() {
        // Folds the fields left to right with factor 31: for versions 1 and 2 and code 3,
        // (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.topicCode) + (Long.hashCode(this.modelVersion) + (Long.hashCode(this.taxonomyVersion) * 31)) * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("TaxonomyVersion=");
        sb.append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion).append(", TopicCode=");
        // The builder holds the two labelled versions, and the topic code, closing text and "Topic
        // { " prefix are passed to the two helpers.
        return StringSteps.concat("Topic { ", StringBuilderHelper.appendAndBuild(this.topicCode, " }", sb));
    }
}
