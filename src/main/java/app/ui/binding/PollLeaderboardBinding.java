/*
 * Builds a typed view holder for a poll screen with two nested sections, one found under
 * students_layout and one under teachers_layout, each wrapped in its own binding object. The
 * static bind method walks the inflated tree and resolves every required child by id inside the
 * section it belongs to. Only when every lookup succeeds does it build the two nested bindings and
 * then the outer one. Any missing view aborts the whole bind with a NullPointerException naming
 * that view's resource id, so callers never get a partly filled binding. The constructor itself
 * does no checking and stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.jalvetor.tmvaas.R;

/**
 * Implements ViewBinding so that getRoot hands back the outer ConstraintLayout passed to the
 * constructor.
 */
public final class PollLeaderboardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the binding built from the students_layout subtree; no view with a matching id is
   * involved.
   */
  public final LayoutStudentLeaderboardBinding layoutActiveLeaderboard;

  /**
   * Holds the binding built from the teachers_layout subtree.
   */
  public final TabbedPagerBinding teachersLayout;

  /**
   * Stores the three references as given, with no null checks; bind is the path that validates the
   * tree before calling this.
   */
  public PollLeaderboardBinding(ConstraintLayout rootView,
      LayoutStudentLeaderboardBinding layoutActiveLeaderboard, TabbedPagerBinding teachersLayout) {
    this.rootView = rootView;
    this.layoutActiveLeaderboard = layoutActiveLeaderboard;
    this.teachersLayout = teachersLayout;
  }

  @Override
  public View getRoot() {
    // Returns the same ConstraintLayout the binding was constructed with.
    return rootView;
  }

  /**
   * Returns a binding only after every required view in both sections is found. Lookups run in a
   * fixed order: students_layout, then its children, then teachers_layout, then its children. The
   * first absent view in that order is the one reported. For example, if both timer inside
   * students_layout and the whole teachers_layout are missing, the exception names timer, because
   * the student checks run first.
   */
  public static PollLeaderboardBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one is reported with the
    // resource name of its id, resolved through the parent it was searched in.
    int id;
    // Breaking out of this labelled block jumps to the root-level throw at the end; id still holds
    // the last id tried, which is how that message knows what was missing.
    missingId: {
      id = R.id.students_layout;
      // findChildViewById searches below rootView, not rootView itself, so the outer view's own id
      // plays no part in the lookup.
      View studentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentsLayout == null) {
        break missingId;
      }

      // Tracks the id of the current student child lookup, kept apart from id so that each throw
      // resolves its name through the view the id was searched in.
      int childId;
      missingStudentView: {
        // Every student child is searched only inside studentsLayout, so ids that the teacher
        // section reuses (leaderboard_layout, poll_initialization) resolve to different views in
        // each section.
        childId = R.id.cross_button;
        ImageView crossButton = ViewBindings.findChildViewById(studentsLayout, childId);
        if (crossButton == null) {
          break missingStudentView;
        }

        childId = R.id.empty_leaderboard;
        ConstraintLayout emptyLeaderboard = ViewBindings.findChildViewById(studentsLayout, childId);
        if (emptyLeaderboard == null) {
          break missingStudentView;
        }

        childId = R.id.header;
        LinearLayout header = ViewBindings.findChildViewById(studentsLayout, childId);
        if (header == null) {
          break missingStudentView;
        }

        childId = R.id.imageView34;
        ImageView imageView34 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (imageView34 == null) {
          break missingStudentView;
        }

        childId = R.id.imageView72;
        ImageView imageView72 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (imageView72 == null) {
          break missingStudentView;
        }

        childId = R.id.leaderboard_layout;
        MaterialCardView leaderboardLayout = ViewBindings.findChildViewById(studentsLayout, childId);
        if (leaderboardLayout == null) {
          break missingStudentView;
        }

        childId = R.id.leaderboard_rv;
        RecyclerView leaderboardRv = ViewBindings.findChildViewById(studentsLayout, childId);
        if (leaderboardRv == null) {
          break missingStudentView;
        }

        childId = R.id.loader;
        ImageView loader = ViewBindings.findChildViewById(studentsLayout, childId);
        if (loader == null) {
          break missingStudentView;
        }

        childId = R.id.option1;
        Chip option1 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (option1 == null) {
          break missingStudentView;
        }

        childId = R.id.option2;
        Chip option2 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (option2 == null) {
          break missingStudentView;
        }

        childId = R.id.option3;
        Chip option3 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (option3 == null) {
          break missingStudentView;
        }

        childId = R.id.option4;
        Chip option4 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (option4 == null) {
          break missingStudentView;
        }

        childId = R.id.options;
        ChipGroup options = ViewBindings.findChildViewById(studentsLayout, childId);
        if (options == null) {
          break missingStudentView;
        }

        childId = R.id.options_flex_container;
        FlexboxLayout optionsFlexContainer = ViewBindings.findChildViewById(studentsLayout, childId);
        if (optionsFlexContainer == null) {
          break missingStudentView;
        }

        childId = R.id.poll_creation;
        ConstraintLayout pollCreation = ViewBindings.findChildViewById(studentsLayout, childId);
        if (pollCreation == null) {
          break missingStudentView;
        }

        childId = R.id.poll_initialization;
        ConstraintLayout pollInitialization = ViewBindings.findChildViewById(studentsLayout, childId);
        if (pollInitialization == null) {
          break missingStudentView;
        }

        childId = R.id.poll_start_countdown;
        MaterialButton pollStartCountdown = ViewBindings.findChildViewById(studentsLayout, childId);
        if (pollStartCountdown == null) {
          break missingStudentView;
        }

        childId = R.id.poll_starts_in_text;
        TextView pollStartsInText = ViewBindings.findChildViewById(studentsLayout, childId);
        if (pollStartsInText == null) {
          break missingStudentView;
        }

        childId = R.id.question;
        TextView question = ViewBindings.findChildViewById(studentsLayout, childId);
        if (question == null) {
          break missingStudentView;
        }

        childId = R.id.question_layout;
        ConstraintLayout questionLayout = ViewBindings.findChildViewById(studentsLayout, childId);
        if (questionLayout == null) {
          break missingStudentView;
        }

        childId = R.id.response_submitted;
        TextView responseSubmitted = ViewBindings.findChildViewById(studentsLayout, childId);
        if (responseSubmitted == null) {
          break missingStudentView;
        }

        childId = R.id.student_correct_answer_text;
        TextView studentCorrectAnswerText = ViewBindings.findChildViewById(studentsLayout, childId);
        if (studentCorrectAnswerText == null) {
          break missingStudentView;
        }

        // This cast throws ClassCastException, not the missing-view NullPointerException, if
        // students_layout is another view type. It only runs once every earlier child has been
        // found.
        ConstraintLayout studentsLayoutRoot = (ConstraintLayout) studentsLayout;

        childId = R.id.student_poll_activation_text;
        TextView studentPollActivationText = ViewBindings.findChildViewById(studentsLayout, childId);
        if (studentPollActivationText == null) {
          break missingStudentView;
        }

        childId = R.id.textView145;
        TextView textView145 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (textView145 == null) {
          break missingStudentView;
        }

        childId = R.id.textView146;
        TextView textView146 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (textView146 == null) {
          break missingStudentView;
        }

        childId = R.id.textView149;
        TextView textView149 = ViewBindings.findChildViewById(studentsLayout, childId);
        if (textView149 == null) {
          break missingStudentView;
        }

        childId = R.id.timer;
        TextView timer = ViewBindings.findChildViewById(studentsLayout, childId);
        if (timer == null) {
          break missingStudentView;
        }

        // The same students_layout view is passed twice: as the nested binding's root and again
        // after studentCorrectAnswerText.
        LayoutStudentLeaderboardBinding binding_studentsLayout = new LayoutStudentLeaderboardBinding(
            studentsLayoutRoot, crossButton, emptyLeaderboard, header, imageView34, imageView72,
            leaderboardLayout, leaderboardRv, loader, option1, option2, option3, option4, options,
            optionsFlexContainer, pollCreation, pollInitialization, pollStartCountdown,
            pollStartsInText, question, questionLayout, responseSubmitted, studentCorrectAnswerText,
            studentsLayoutRoot, studentPollActivationText, textView145, textView146, textView149,
            timer);

        // teachers_layout is searched only after the whole student section has been bound, and
        // under rootView rather than studentsLayout.
        id = R.id.teachers_layout;
        View teachersLayout = ViewBindings.findChildViewById(rootView, id);
        if (teachersLayout == null) {
          // Breaks out of missingId, not missingStudentView, so the student throw below is skipped
          // and the root-level throw reports teachers_layout.
          break missingId;
        }

        // Same pattern as childId, scoped to teachersLayout.
        int teacherChildId;
        missingTeacherView: {
          teacherChildId = R.id.layout_header;
          ConstraintLayout layoutHeader = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (layoutHeader == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.leaderboard_layout;
          MaterialCardView teacherLeaderboardLayout = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (teacherLeaderboardLayout == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.pager;
          ViewPager pager = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (pager == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.poll_initialization;
          ConstraintLayout teacherPollInitialization = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (teacherPollInitialization == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.poll_ongoing;
          ConstraintLayout pollOngoing = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (pollOngoing == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.poll_start_timer;
          MaterialButton pollStartTimer = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (pollStartTimer == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.stop_poll_btn;
          Button stopPollBtn = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (stopPollBtn == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.student_response_counter;
          TextView studentResponseCounter = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (studentResponseCounter == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.tab_layout;
          TabLayout tabLayout = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (tabLayout == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.teacher_layout_cross_button;
          ImageView teacherLayoutCrossButton = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (teacherLayoutCrossButton == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.teacher_poll_activation_text;
          TextView teacherPollActivationText = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (teacherPollActivationText == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.textView1463;
          TextView textView1463 = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (textView1463 == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.textView147;
          TextView textView147 = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (textView147 == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.textView153;
          TextView textView153 = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (textView153 == null) {
            break missingTeacherView;
          }

          teacherChildId = R.id.total_responded_count;
          TextView totalRespondedCount = ViewBindings.findChildViewById(teachersLayout, teacherChildId);
          if (totalRespondedCount == null) {
            break missingTeacherView;
          }

          // teachersLayout is cast to ConstraintLayout for the nested root; any other type throws
          // ClassCastException here.
          TabbedPagerBinding binding_teachersLayout = new TabbedPagerBinding(
              (ConstraintLayout) teachersLayout, layoutHeader, teacherLeaderboardLayout, pager,
              teacherPollInitialization, pollOngoing, pollStartTimer, stopPollBtn,
              studentResponseCounter, tabLayout, teacherLayoutCrossButton, teacherPollActivationText,
              textView1463, textView147, textView153, totalRespondedCount);

          // Reached only when every lookup above succeeded; rootView must be a ConstraintLayout or
          // this cast throws.
          return new PollLeaderboardBinding((ConstraintLayout) rootView,
              binding_studentsLayout, binding_teachersLayout);
        }
        // Reached only via break missingTeacherView; teacherChildId names the first teacher child
        // not found, resolved through teachersLayout's resources.
        String missingTeacherId = teachersLayout.getResources().getResourceName(teacherChildId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingTeacherId));
      }
      // Reached only via break missingStudentView, never via the break on teachers_layout, which
      // jumps past this throw.
      String missingStudentId = studentsLayout.getResources().getResourceName(childId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingStudentId));
    }
    // Reached when students_layout or teachers_layout itself is absent from rootView; id tells
    // which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
