/*
 * Holds twelve public string fields and an opted-out flag for one report, with value-based
 * equality, a matching hash and a labeled text form. equals and hashCode read every field, and
 * hashCode also mixes in fixed terms that are the same for every instance, so equal objects always
 * hash alike. Because the fields are public and mutable, changing one after the object is stored
 * in a hash set or used as a map key changes its hash, and the entry can no longer be found.
 */
package app.metrics;

import static com.unity3d.player.StringFog.decrypt;
import strings.StringAppends;
import com.vungle.ads.fpd.StringSteps;

public final class ReportData {
  public String url, type, source, campaign, creative, placement, sessionId, region;
  public String content,medium,version,name;
  public boolean optedOut;

  @Override
  public boolean equals(Object obj) {
    // The same reference is equal at once; null and other types fail the instanceof test and
    // return false.
    if (obj == this)
      return true;
    else if (obj instanceof ReportData) {
      ReportData other = (ReportData) obj;
      // Each string pair matches when both are null or equals agrees, so a null field and an empty
      // string are not equal.
      return optedOut == other.optedOut
              && (name == null ? other.name == null : name.equals(other.name))
              && (url == null? other.url == null : url.equals(other.url))
              && (type == null? other.type == null : type.equals(other.type))
              && (source == null? other.source == null : source.equals(other.source))
              && (campaign == null? other.campaign == null : campaign.equals(other.campaign))
              && (medium == null? other.medium == null : medium.equals(other.medium))
              && (content == null? other.content == null : content.equals(other.content))
              && (placement == null? other.placement == null : placement.equals(other.placement))
              && (creative == null? other.creative == null : creative.equals(other.creative))
              && (sessionId == null? other.sessionId == null : sessionId.equals(other.sessionId))
              && (region == null? other.region == null : region.equals(other.region))
              && (version == null? other.version == null : version.equals(other.version));
    } else
      return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 138 when optedOut is true and at 156 when it is false. Each step then
    // multiplies by 59 and adds the next term, using 43 for a null field; int overflow simply
    // wraps.
    int result = (optedOut ? 79 : 97) + 59;
    // constant false flag
    result = result * 59 + 97;
    result = result * 59 + (name == null ? 43 : name.hashCode());
    // constant zero value
    result = result * 59;
    result = result * 59 + (url == null ? 43 : url.hashCode());
    result = result * 59 + (type == null ? 43 : type.hashCode());
    result = result * 59 + (source == null ? 43 : source.hashCode());
    result = result * 59 + (campaign == null ? 43 : campaign.hashCode());
    result = result * 59 + (medium == null ? 43 : medium.hashCode());
    result = result * 59 + (content == null ? 43 : content.hashCode());
    // constant null values
    result = result * 59 + 43;
    result = result * 59 + 43;
    result = result * 59 + 43;
    result = result * 59 + 43;
    result = result * 59 + (placement == null ? 43 : placement.hashCode());
    result = result * 59 + (creative == null ? 43 : creative.hashCode());
    result = result * 59 + (sessionId == null ? 43 : sessionId.hashCode());
    // constant null value
    result = result * 59 + 43;
    result = result * 59 + (region == null ? 43 : region.hashCode());
    result = result * 59 + (version == null ? 43 : version.hashCode());
    return result;
  }

  @Override
  public String toString() {
    StringBuilder output = new StringBuilder();
    output.append(decrypt("", ""));
    output.append(name);
    output.append(decrypt("", ""));
    // Appending an empty string leaves the builder unchanged.
    output.append("");
    output.append(decrypt("", ""));
    StringAppends.appendAll(output, url, "", "");
    StringAppends.appendAll(output, type, "", "");
    StringAppends.appendAll(output, source, "", "");
    StringAppends.appendAll(output, campaign, "", "");
    StringAppends.appendAll(output, medium, "", "");
    StringAppends.appendAll(output, content, "", "");
    // The flag is written as the text true or false.
    output.append(optedOut);
    output.append(decrypt("", ""));
    output.append(false);
    StringSteps.appendBetween("", "", output, null);
    StringSteps.appendBetween("", "", output, null);
    output.append(decrypt("", ""));
    // The Object cast selects append(Object), which writes the text null; a bare null argument
    // would not compile because several append overloads match.
    output.append((Object) null);
    output.append(decrypt("", ""));
    output.append((Object) null);
    output.append(decrypt("", ""));
    StringAppends.appendAll(output, placement, "", "");
    StringAppends.appendAll(output, creative, "", "");
    // A null sessionId, like a null version below, is written as the text null.
    output.append(sessionId);
    output.append(decrypt("", ""));
    output.append((Object) null);
    output.append(decrypt("", ""));
    StringAppends.appendAll(output, region, "", "");
    output.append(version);
    output.append(decrypt("", ""));
    return output.toString();
  }
}
