package com.quarerix.summit.lemmy;

import android.net.Uri;

import com.quarerix.summit.api.dto.lemmy.Community;
import com.quarerix.summit.api.utils.CommunityUtilsKt;

import java.util.Objects;

import java.util.Set;

import unnamed.AccountSubscription;
import unnamed.Arrays2;
import unnamed.ValueConverter;

public abstract class CommunityRefUtils {
  public static final Set specialInstanceHosts = Arrays2.setOf(new String[]{"burggit.moe", "lemmy.thesanewriter.com"});

  /**
   * Despite its name, this method returns the instance field. It is null for AllSubscribed and
   * MultiCommunity, and null after noWhenBranchMatched for any other subtype. Example: Subscribed
   * with instance "a.b" returns "a.b".
   */
  public static final String getRefName(CommunityRef ref) {
    Objects.checkIndex(0, 8);
    String result;
    if (ref instanceof CommunityRef.Local) {
      result = ((CommunityRef.Local) ref).instance;
    } else if (ref instanceof CommunityRef.All) {
      result = ((CommunityRef.All) ref).instance;
    } else if (ref instanceof CommunityRef.CommunityRefByName) {
      result = ((CommunityRef.CommunityRefByName) ref).instance;
    } else if (ref instanceof CommunityRef.Subscribed) {
      result = ((CommunityRef.Subscribed) ref).instance;
    } else if (ref instanceof CommunityRef.AllSubscribed) {
      result = null;
    } else if (ref instanceof CommunityRef.ModeratedCommunities) {
      result = ((CommunityRef.ModeratedCommunities) ref).instance;
    } else if (ref instanceof CommunityRef.MultiCommunity) {
      result = null;
    } else {
      ValueConverter.noWhenBranchMatched();
      result = null;
    }

    return result;
  }

  /**
   * The host comes from parsing the subscription URL. Uri.getHost returns null for a URL without
   * an authority, so the ref's instance can be null.
   */
  public static final CommunityRef.CommunityRefByName communityRefFromLink(AccountSubscription subscription) {
    String instance = Uri.parse(subscription.url).getHost();
    String name = subscription.name;
    return new CommunityRef.CommunityRefByName(name, instance);
  }

  /**
   * Uses the community's own name together with the host that getCommunityHost derives from the
   * community.
   */
  public static final CommunityRef.CommunityRefByName communityRefFromCommunity(Community community) {
    String name = community.getName();
    String host = CommunityUtilsKt.getCommunityHost(community);
    return new CommunityRef.CommunityRefByName(name, host);
  }
}
