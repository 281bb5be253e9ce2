/*
 * Reacts to values for the add-or-edit post screen by updating its bound views and view model,
 * with kind choosing the reaction. Kind 0 copies a loaded post draft into the form fields and then
 * clears the loaded draft. Kind 1 animates the advanced-options fields into view and hides the
 * button that reveals them. Any other kind fills the community field from a community reference
 * and marks community loading as finished.
 */
package unnamed;

import kotlin.Unit;

import android.widget.TextView;

import com.quarerix.summit.drafts.DraftData;
import com.quarerix.summit.drafts.DraftEntry;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;

public final class PostEditorCallback implements Transform {
   /**
    * Picks the branch in apply2: 0 restores a draft, 1 reveals advanced options, and any other
    * value handles a community reference.
    */
   public final int kind;
   public final AccountEditBinding binding;
   public final AddOrEditPostFragment fragment;

   public PostEditorCallback(AccountEditBinding binding, AddOrEditPostFragment fragment, int kind) {
      this.kind = kind;
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Object apply2(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      AddOrEditPostFragment fragment = this.fragment;
      AccountEditBinding binding = this.binding;
      switch (kind) {
         case 0:
            {
               // A null entry changes nothing. Draft data of another type skips the field copying
               // but still clears the loaded draft below.
               DraftEntry draftEntry = (DraftEntry) value;
               int fragmentId = AddOrEditPostFragment.FRAGMENT_ID;
               if (draftEntry != null) {
                  DraftData data = draftEntry.data;
                  if (data instanceof DraftData.PostDraftData) {
                     TextView titleView = binding.titleEditText;
                     DraftData.PostDraftData draft = (DraftData.PostDraftData) data;
                     String communityName = draft.communityName;
                     titleView.setText(draft.name);
                     binding.bodyEditText.setText(draft.body);
                     binding.urlEditText.setText(draft.url);
                     binding.nsfwCheckbox.setChecked(draft.isNsfw);
                     // A null or blank community name leaves whatever the community field already
                     // holds.
                     if (!StringChecks.isNullOrBlank(communityName)) {
                        binding.communityEditText.setText(communityName);
                     }
                     fragment.getViewModel().selectedLanguage.postValue(draft.languageId);
                     String thumbnailUrl = draft.thumbnailUrl;
                     // A thumbnail URL or alt text is part of the advanced options, so either one
                     // opens that section; if both are present, the same TRUE is posted twice.
                     if (thumbnailUrl != null) {
                        binding.thumbnailEditText.setText(thumbnailUrl);
                        fragment.getViewModel().showAdvancedOptions.postValue(Boolean.TRUE);
                     }
                     String altText = draft.altText;
                     if (altText != null) {
                        binding.altTextEditText.setText(altText);
                        fragment.getViewModel().showAdvancedOptions.postValue(Boolean.TRUE);
                     }
                  }
                  // After this reset the LiveData holds null, so a later emission reaches the null
                  // check above and changes nothing.
                  fragment.getViewModel().loadedDraft.setValue(null);
               }
               return unit;
            }
         case 1:
            {
               Boolean visible = (Boolean) value;
               int fragmentId = AddOrEditPostFragment.FRAGMENT_ID;
               TransitionGroup transition = new DefaultTransition();
               // The transition lasts 200 ms.
               transition.setDuration(200L);
               transition.setOrdering(0);
               // Started before the visibility changes below, so those changes are the ones the
               // transition animates.
               TransitionRunner.beginDelayed(binding.root, transition);
               transition.addListener(new TransitionEndListener(0, fragment));
               // Visibility 0 shows these views and 8 removes the show button from the layout, so
               // the section cannot be revealed twice.
               binding.thumbnailInputLayout.setVisibility(0);
               binding.altTextInputLayout.setVisibility(0);
               binding.advancedOptionsTitle.setVisibility(0);
               binding.advancedOptionsDivider.setVisibility(0);
               binding.showAdvancedButton.setVisibility(8);
               return unit;
            }
         default:
            {
               CommunityRef ref = (CommunityRef) value;
               int fragmentId = AddOrEditPostFragment.FRAGMENT_ID;
               // Only a reference by name fills the community field; other reference types still
               // clear the loading flag below.
               if (ref instanceof CommunityRef.CommunityRefByName) {
                  binding.communityEditText.setText(((CommunityRef.CommunityRefByName) ref).getFullName());
               }
               kotlinx.coroutines.flow.MutableStateFlow loading = fragment.getViewModel().communityLoading;
               Boolean loaded = Boolean.FALSE;
               loading.setValue(loaded);
               return unit;
            }
      }
   }
}
