/*
 * Turns a site response into a FullAccount and answers permission and block questions from it.
 * fromSiteResponse copies follows, settings, moderated communities and blocks from getMyUser, and
 * finds admin status by matching account.id against the admins' person ids. The query methods then
 * read the resulting MiscAccountInfo. Every query treats a null miscInfo as no flags and no
 * blocks, and each dereferences fullAccount.info, so that must be non-null.
 */
package unnamed;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.api.dto.lemmy.Community;
import com.quarerix.summit.api.dto.lemmy.CommunityBlockView;
import com.quarerix.summit.api.dto.lemmy.CommunityFollowerView;
import com.quarerix.summit.api.dto.lemmy.CommunityModeratorView;
import com.quarerix.summit.api.dto.lemmy.GetSiteResponse;
import com.quarerix.summit.api.dto.lemmy.InstanceBlockView;
import com.quarerix.summit.api.dto.lemmy.LocalUser;
import com.quarerix.summit.api.dto.lemmy.LocalUserView;
import com.quarerix.summit.api.dto.lemmy.MyUserInfo;
import com.quarerix.summit.api.dto.lemmy.Person;
import com.quarerix.summit.api.dto.lemmy.PersonBlockView;
import com.quarerix.summit.api.dto.lemmy.PersonView;
import com.quarerix.summit.api.dto.lemmy.SortType;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.CommunityRefUtils;
import com.quarerix.summit.lemmy.PersonRef;
import com.quarerix.summit.lemmy.PersonRefFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class SiteStateUtils {
    /**
     * A null isAdmin counts as false, because the value must equal Boolean.TRUE.
     */
    public static final boolean isAdminFlagSet(FullAccount fullAccount) {
        AccountInfo lemmySiteState = fullAccount.info;
        MiscAccountInfo currentSiteInfo = lemmySiteState.miscInfo;
        return (currentSiteInfo != null) && Equality.areEqual(currentSiteInfo.isAdmin, Boolean.TRUE);
    }

    /**
     * Returns true on the first blocked entry whose communityRef equals the given reference; a
     * null or empty block list gives false.
     */
    public static final boolean isCommunityBlocked(FullAccount fullAccount, CommunityRef.CommunityRefByName communityRef) {
        AccountInfo lemmySiteState = fullAccount.info;
        MiscAccountInfo currentSiteInfo = lemmySiteState.miscInfo;
        if (currentSiteInfo != null) {
            List communityBlocks = currentSiteInfo.blockedCommunities;
            if (communityBlocks != null && !communityBlocks.isEmpty()) {
                for (final Object element : communityBlocks) {
                    BlockedCommunity blockedCommunity = (BlockedCommunity) element;
                    if (Equality.areEqual(blockedCommunity.communityRef, communityRef)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Example: no moderated ids but isAdmin TRUE gives true, while an empty id collection with
     * isAdmin null gives false.
     */
    public static final boolean hasModeratedCommunities(FullAccount fullAccount) {
        AccountInfo lemmySiteState = fullAccount.info;
        MiscAccountInfo currentSiteInfo = lemmySiteState.miscInfo;
        if (currentSiteInfo != null) {
            Collection moderatedCommunities = currentSiteInfo.moderatedCommunityIds;
            if (moderatedCommunities != null && !moderatedCommunities.isEmpty()) {
                return true;
            }
        }
        return (currentSiteInfo != null) && Equality.areEqual(currentSiteInfo.isAdmin, Boolean.TRUE);
    }

    /**
     * Returns true on the first blocked entry whose personRef equals the given reference; a null
     * or empty list gives false.
     */
    public static final boolean isPersonBlocked(FullAccount fullAccount, PersonRef personRef) {
        AccountInfo lemmySiteState = fullAccount.info;
        MiscAccountInfo currentSiteInfo = lemmySiteState.miscInfo;
        if (currentSiteInfo != null) {
            List personBlocks = currentSiteInfo.blockedPersons;
            if (personBlocks != null && !personBlocks.isEmpty()) {
                for (final Object element : personBlocks) {
                    BlockedPerson blockedPerson = (BlockedPerson) element;
                    if (Equality.areEqual(blockedPerson.personRef, personRef)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each section below calls getMyUser again and treats a null user as absent data. Follows
     * become an empty list, while moderated ids, blocks and moderators become null. Name, default
     * sort and the NSFW setting are null when the local user view or its parts are missing.
     */
    public static final FullAccount fromSiteResponse(GetSiteResponse siteResponse, Account account) {
        long accountId = account.id;
        MyUserInfo myUserInfo1 = siteResponse.getMyUser();
        LocalUserView localUserView = myUserInfo1 != null ? myUserInfo1.getLocalUserView() : null;

        MyUserInfo myUserInfo2 = siteResponse.getMyUser();
        Iterable follows = myUserInfo2 != null ? myUserInfo2.getFollows() : null;
        List communityFollows;

        if (follows != null) {
            // Each followed community becomes an AccountSubscription whose constructor takes the
            // community's fields in a fixed positional order, so a change to that constructor must
            // keep the same order. Capacity comes from collectionSizeOrDefault, with 10 as the
            // fallback.
            ArrayList subscriptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(follows, 10));
            for (final Object item : follows) {
                CommunityFollowerView it = (CommunityFollowerView) item;
                Community community = it.getCommunity();
                subscriptions.add(
                        new AccountSubscription(community.getId(), community.getName(), community.getTitle(),
                                community.getRemoved(), community.getPublished(), community.getUpdated(),
                                community.getDeleted(), community.getNsfw(), community.getActorId(),
                                community.getLocal(), community.getIcon(), community.getBanner(),
                                community.getHidden(), community.getPostingRestrictedToMods(),
                                community.getInstanceId()));
            }
            communityFollows = subscriptions;
        } else {
            communityFollows = EmptyList.INSTANCE;
        }

        Person person = localUserView != null ? localUserView.getPerson() : null;
        String userName = person != null ? person.getName() : null;
        LocalUser localUser1 = localUserView != null ? localUserView.getLocalUser() : null;
        SortType defaultSortType = localUser1 != null ? localUser1.getDefaultSortType() : null;
        LocalUser localUser2 = localUserView != null ? localUserView.getLocalUser() : null;
        Boolean showNsfw;
        if (localUser2 != null) {
            showNsfw = localUser2.getShowNsfw();
        } else {
            showNsfw = null;
        }

        MyUserInfo myUserInfo3 = siteResponse.getMyUser();
        Iterable moderates = myUserInfo3 != null ? myUserInfo3.getModerates() : null;
        ArrayList moderatedCommunities;

        // The same getModerates list is read twice: here for the Integer community ids stored as
        // moderatedCommunityIds, and again below for the Community objects passed as moderators.
        if (moderates != null) {
            moderatedCommunities = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(moderates, 10));
            for (final Object item : moderates) {
                CommunityModeratorView it = (CommunityModeratorView) item;
                moderatedCommunities.add(Integer.valueOf(it.getCommunity().getId()));
            }
        } else {
            moderatedCommunities = null;
        }

        Object currentUserAdmin = null;
        // getAdmins is iterated directly, so a null list throws. The first admin whose person id
        // equals account.id marks the account as admin, and the flag is stored as a non-null
        // Boolean.
        for (final Object element : siteResponse.getAdmins()) {
            PersonView adminView = (PersonView) element;
            if (adminView.getPerson().getId() == accountId) {
                currentUserAdmin = element;
                break;
            }
        }
        boolean isCurrentUserAdmin = currentUserAdmin != null;

        MyUserInfo myUserInfo4 = siteResponse.getMyUser();
        Iterable personBlockViews = myUserInfo4 != null ? myUserInfo4.getPersonBlocks() : null;
        List personBlocks;

        // Each blocked person keeps its id and a reference built by
        // PersonRefFactory.toPersonRefComplete; that reference is what isPersonBlocked later
        // compares.
        if (personBlockViews != null) {
            ArrayList blockedPersons = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(personBlockViews, 10));
            for (final Object item : personBlockViews) {
                PersonBlockView blockView = (PersonBlockView) item;
                blockedPersons.add(new BlockedPerson(blockView.getTarget().getId(),
                        PersonRefFactory.toPersonRefComplete(blockView.getTarget())));
            }

            personBlocks = blockedPersons;
        } else {
            personBlocks = null;
        }

        MyUserInfo myUserInfo5 = siteResponse.getMyUser();
        Iterable communityBlockViews = myUserInfo5 != null ? myUserInfo5.getCommunityBlocks() : null;
        List communityBlocks;
        // Each blocked community keeps its id and a CommunityRef, which isCommunityBlocked
        // compares with equals.
        if (communityBlockViews != null) {
            ArrayList blockedCommunities =
                    new ArrayList<>(CollectionUtils.collectionSizeOrDefault(communityBlockViews, 10));
            for (final Object item : communityBlockViews) {
                CommunityBlockView blockView = (CommunityBlockView) item;
                blockedCommunities.add(new BlockedCommunity(blockView.getCommunity().getId(),
                        CommunityRefUtils.communityRefFromCommunity(blockView.getCommunity())));
            }

            communityBlocks = blockedCommunities;
        } else {
            communityBlocks = null;
        }

        MyUserInfo myUserInfo6 = siteResponse.getMyUser();
        Iterable instanceBlockViews = myUserInfo6 != null ? myUserInfo6.getInstanceBlocks() : null;
        List instanceBlocks;

        // Blocked instances keep only the instance id and its domain.
        if (instanceBlockViews != null) {
            ArrayList blockedInstances =
                    new ArrayList<>(CollectionUtils.collectionSizeOrDefault(instanceBlockViews, 10));
            for (final Object item : instanceBlockViews) {
                InstanceBlockView blockView = (InstanceBlockView) item;
                blockedInstances.add(new BlockedInstance(blockView.getInstance().getId(),
                        blockView.getInstance().getDomain()));
            }

            instanceBlocks = blockedInstances;
        } else {
            instanceBlocks = null;
        }

        MyUserInfo myUserInfo7 = siteResponse.getMyUser();
        Iterable moderatorViews = myUserInfo7 != null ? myUserInfo7.getModerates() : null;
        List moderators;
        if (moderatorViews != null) {
            ArrayList moderatedCommunityList =
                    new ArrayList<>(CollectionUtils.collectionSizeOrDefault(moderatorViews, 10));
            for (final Object item : moderatorViews) {
                CommunityModeratorView moderator = (CommunityModeratorView) item;
                moderatedCommunityList.add(moderator.getCommunity());
            }

            moderators = moderatedCommunityList;
        } else {
            moderators = null;
        }
        MiscAccountInfo siteInfo = new MiscAccountInfo(userName, defaultSortType, showNsfw, moderatedCommunities,
                personBlocks, communityBlocks, instanceBlocks, Boolean.valueOf(isCurrentUserAdmin), moderators);
        // AccountInfo pairs account.id with the follows and the settings object, and FullAccount
        // keeps the Account itself alongside it.
        AccountInfo accountInfo = new AccountInfo(accountId, communityFollows, siteInfo);
        return new FullAccount(account, accountInfo);
    }
}
