/*
 * Shows the answered quiz summary for one member quizlet, where a seeker can review, accept the
 * terms and send it, and a provider can open the message thread. onCreate resolves the ids, entry
 * point and source from the saved state or the intent. It hands them to an EventTapListener
 * presenter and wires the send buttons and the terms image to listeners built on this activity.
 * Each onResume requests the summary unless an accepted-terms result has just cleared
 * refreshOnResume. renderQuiz rebuilds subLayout from the quizLet field, so quizLet must be set
 * before it runs. The static send and renderQuiz helpers take the activity as an argument and work
 * only through its public fields.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;

import app.AppComponent;
import app.resources.ViewIds;

import binding.HireQuizCategoryBinding;
import binding.QuizAnswerDateBinding;
import binding.QuizAnswerEventBinding;
import binding.QuizAnswerMultiselectBinding;
import binding.QuizAnswerScheduleBinding;
import binding.QuizAnswerTextBinding;
import binding.QuizAnswerTextareaBinding;
import binding.QuizSkippedLastQuestionBinding;
import binding.QuizSkippedQuestionBinding;

import callbacks.SummaryCallback;

import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.ScheduleRepositoryCallback;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import com.drarivia.sdk.models.quizlet.Choices;
import com.drarivia.sdk.models.quizlet.Event;
import com.drarivia.sdk.models.quizlet.Question;
import com.drarivia.sdk.models.quizlet.QuestionGroup;
import com.drarivia.sdk.models.quizlet.QuizLet;

import compat.BundleUtils;

import app.ui.resources.Drawables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import listeners.ViewListener;

import network.ApiRequest;
import network.CareRequestGroup;

import observers.QuizletStateObserver;

import presenters.EventTapListener;

import quizlet.QuizActionCallback;
import quizlet.QuizClickListener;
import quizlet.QuizStartingObserver;

import res.ResourceDrawables;
import res.ResourceIds;
import res.ResourceLayouts;
import res.ResourceStrings;
import res.ResourceStyles;

/**
 * Fields are public so the static helpers below, which receive the activity as an argument, can
 * read and write them directly.
 */
public class QuizStartingActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * renderQuiz reads the titles, the terms flag, the thread id, the provider name and every
     * question group from this object, so it must be assigned before any render.
     */
    public QuizLet quizLet;
    public long jobId;
    /**
     * Stays 0 when neither the saved bundle nor the intent carries an id, because both reads in
     * onCreate default to 0.
     */
    public long memberQuizletId = 0;
    /**
     * messageThreadId and providerName are copied from quizLet on each render. source starts
     * empty, but onCreate overwrites it with the saved or intent value, which can be null.
     */
    public String providerName = null, messageThreadId = null, source = "";
    public long otherMemberId;
    public EntryPoint entryPoint;
    /**
     * termsChecked picks the enabled or disabled send background while the terms are not yet
     * accepted. refreshOnResume lets exactly one onResume skip the summary reload, and that
     * skipped pass sets it back to true.
     */
    public boolean termsChecked = false, refreshOnResume = true;
    public LayoutInflater layoutInflater;
    /**
     * layout stays as the layout file sets it until the first render makes it visible; subLayout
     * is emptied and refilled on every render.
     */
    public LinearLayout layout, subLayout;
    public EventTapListener presenter;

    /**
     * Uses request code 2000, the same code onActivityResult checks, so a nested summary that
     * returns RESULT_OK also closes the calling instance with RESULT_OK.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an instance already in the task to the front instead
     * of stacking a second copy.
     */
    public static void launch(long memberQuizletId, long otherMemberId, long jobId, Activity activity, EntryPoint entryPoint, String source) {
        Intent intent = new Intent(activity, QuizStartingActivity.class);
        intent.putExtra("memberQuizletId", memberQuizletId);
        intent.putExtra("source", source);
        intent.putExtra("entry_point", entryPoint);
        intent.putExtra("jobId", jobId);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, 2000);
    }

    /**
     * Same extras, flag and request code as launch; only the argument order and the caller type
     * differ.
     */
    public static void launchFromContext(BaseActivity baseActivity, long memberQuizletId, long otherMemberId, long jobId, String source, EntryPoint entryPoint) {
        Intent intent = new Intent(baseActivity, QuizStartingActivity.class);
        intent.putExtra("memberQuizletId", memberQuizletId);
        intent.putExtra("source", source);
        intent.putExtra("entry_point", entryPoint);
        intent.putExtra("jobId", jobId);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        baseActivity.startActivityForResult(intent, 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_quiz_provider_summary);

        setTitle(ResourceStrings.quiz_header);
        // A saved bundle takes priority over the intent so the ids survive recreation. The keys
        // match those written by launch and onSaveInstanceState, and missing longs fall back to 0.
        if (savedInstanceState != null) {
            memberQuizletId = savedInstanceState.getLong("memberQuizletId");
            source = savedInstanceState.getString("source");
            otherMemberId = savedInstanceState.getLong("otherMemberId", 0);
            jobId = savedInstanceState.getLong("jobId", 0);
            entryPoint = BundleUtils.getSerializable(savedInstanceState, "entry_point", EntryPoint.class);
        } else {
            Intent intent = getIntent();
            memberQuizletId = intent.getLongExtra("memberQuizletId", 0);
            source = intent.getStringExtra("source");
            otherMemberId = intent.getLongExtra("otherMemberId", 0);
            jobId = intent.getLongExtra("jobId", 0);
            entryPoint = BundleUtils.getSerializableExtra(intent, "entry_point", EntryPoint.class);
        }

        layout = findViewById(ResourceIds.quiz_layout);
        layoutInflater = getLayoutInflater();

        subLayout = findViewById(ResourceIds.quiz_sub_layout);
        // Must follow both branches above, because the presenter captures the resolved ids, entry
        // point and source when it is constructed.
        presenter = new EventTapListener(memberQuizletId, otherMemberId, jobId, this, getApplication(), entryPoint, source);

        ProgressBar progressBar = findViewById(ViewIds.progress_bar);
        CustomTextView sendNow = findViewById(ResourceIds.send_message);
        // Each of the three send buttons gets its own QuizClickListener code (0, 1 and 2). The
        // terms image gets a ViewListener with code 10 that also holds the send-now button.
        sendNow.setOnClickListener(new QuizClickListener(this, 0));

        CustomTextView sendMessageCTAOne = findViewById(ResourceIds.send_message_cta_one);
        sendMessageCTAOne.setOnClickListener(new QuizClickListener(this, 1));

        CustomTextView readyToSendCTA = findViewById(ResourceIds.ready_to_send_cta);
        readyToSendCTA.setOnClickListener(new QuizClickListener(this, 2));

        ImageView termsAndConditionsImg = findViewById(ResourceIds.legal_disclaimer_radio_button);
        termsAndConditionsImg.setOnClickListener(new ViewListener(this, 10, sendNow));

        // Registered once, with this activity as lifecycle owner; the summary result is observed
        // in onResume instead.
        presenter.actionResult.observe(this, new QuizStartingObserver(this, memberQuizletId));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // refreshOnResume is false only right after an accepted terms result. onActivityResult
        // runs before onResume, so that resume skips this reload and re-arms the flag, and the
        // next resume reloads as usual.
        if (presenter != null && refreshOnResume) {
            // reloads the quiz summary
            CareRequestGroup requestGroup = defaultCareRequestGroup();
            ScheduleRepository repository = ScheduleRepository.instance();
            QuizActionCallback callback = new QuizActionCallback(presenter, 7);
            // The request carries the presenter's memberQuizletId, which was set from the same
            // value in onCreate. The response goes through ScheduleRepositoryCallback code 8 into
            // a QuizActionCallback with code 7.
            ApiRequest request = new ApiRequest("quizlet/summary", 1);
            request.addParam(new Long(presenter.memberQuizletId), "memberQuizletId");
            request.send(requestGroup, new ScheduleRepositoryCallback(repository, 8, callback));
            presenter.summaryResult.observe(this, new QuizletStateObserver(this, 9));
        } else {
            refreshOnResume = true;
        }
    }


    /**
     * Saves the same five keys that onCreate reads back. quizLet and the built views are not
     * saved, so after recreation they return only through the onResume reload.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("memberQuizletId", memberQuizletId);
        outState.putString("source", source);
        outState.putLong("otherMemberId", otherMemberId);
        outState.putLong("jobId", jobId);
        outState.putSerializable("entry_point", entryPoint);
    }

    /**
     * Providers open the message thread and close this screen, but only when the thread id is
     * usable: non-null, non-empty and not the literal text "null". The provider analytics events
     * are logged whether or not a thread opened. Seekers instead log their click and post the
     * summary to the provider.
     */
    public static void send(QuizStartingActivity activity) {
        if (UserSession.getInstance().isProvider()) {
            if (!(activity.messageThreadId == null || activity.messageThreadId.equals("null") || activity.messageThreadId.length() <= 0)) {
                ((AppComponent) activity.getApplication()).modules().navigator.openMessageThread(activity, activity.messageThreadId, "", true);
                activity.finish();
            }
            AnalyticsTracker.getInstance().trackEvent(null, "SEND_MESSAGE", activity.memberQuizletId);
            AnalyticsEvents.trackClick(null, "SEND_MESSAGE");
        } else {
            AnalyticsTracker.getInstance().trackEvent(null, "sendnow", activity.memberQuizletId);
            AnalyticsEvents.trackClick(null, "sendnow");
            // The seeker path reaches the request group through presenter.activity, cast back to
            // this class, rather than through the activity argument.
            EventTapListener presenter = activity.presenter;
            // sends the answered quiz to the provider
            ApiRequest request = new ApiRequest("quizlet/sendSummary", 0);
            // Any exception while adding the parameter or sending is printed and dropped, leaving
            // the screen as it was.
            try {
                request.addParam(new Long(presenter.memberQuizletId), "memberQuizletId");
                request.send(((QuizStartingActivity) presenter.activity).defaultCareRequestGroup(), new SummaryCallback(presenter, 5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the whole summary from activity.quizLet: header and call-to-action state by role,
     * the summary header, then one block per question group. A group with a non-empty title
     * becomes a category card, and its answeredLayout and skippedLayout collect the question rows.
     * An untitled group writes rows straight into subLayout, with a quiz divider before each
     * question. Emptying subLayout first stops repeated calls from stacking copies.
     */
    public static void renderQuiz(QuizStartingActivity activity) {
        activity.subLayout.removeAllViews();
        // Cached on the activity so send can later decide between opening the thread and doing
        // nothing without reading quizLet again.
        activity.messageThreadId = activity.quizLet.messageThreadId;
        activity.providerName = activity.quizLet.providerName;

        // A provider without a usable thread id has no thread to open, so the thanks header and
        // send button are hidden. The legal disclaimer is hidden for every provider.
        if (UserSession.getInstance().isProvider()) {
            if (activity.messageThreadId == null || activity.messageThreadId.equals("null") || activity.messageThreadId.isEmpty()) {
                activity.findViewById(ResourceIds.thanks_header).setVisibility(View.GONE);
                activity.findViewById(ResourceIds.send_message).setVisibility(View.GONE);
            }
            activity.findViewById(ResourceIds.legal_disclaimer).setVisibility(View.GONE);

        } else {
            // Both seeker send buttons get the same label: the title string with the provider name
            // appended directly, with no separator added here.
            String sendMessageCTATitle = activity.getString(ResourceStrings.quiz_send_cta_title) + activity.providerName;
            CustomTextView sendMessageCTA = activity.findViewById(ResourceIds.send_message);
            CustomTextView sendMessageCTAOne = activity.findViewById(ResourceIds.send_message_cta_one);
            sendMessageCTA.setText(sendMessageCTATitle);
            sendMessageCTAOne.setText(sendMessageCTATitle);
            activity.findViewById(ResourceIds.thanks_header).setVisibility(View.GONE);

            // Accepted terms are shown as a checked box with the send CTA visible. Otherwise the
            // ready-to-send CTA shows, and the send button background follows the local
            // termsChecked flag.
            if (activity.quizLet.isMemberAcceptedTerms) {
                activity.termsChecked = true;
                ImageView img = activity.findViewById(ResourceIds.legal_disclaimer_radio_button);
                img.setImageResource(Drawables.check_checked);

                ((CustomTextView) activity.findViewById(ResourceIds.send_message_cta_one)).setVisibility(View.VISIBLE);
                ((CustomTextView) activity.findViewById(ResourceIds.ready_to_send_cta)).setVisibility(View.GONE);
            } else {
                if (activity.termsChecked) {
                    activity.findViewById(ResourceIds.send_message).setBackgroundResource(Drawables.pb_enabled);
                } else {
                    activity.findViewById(ResourceIds.send_message).setBackgroundResource(Drawables.pb_disabled);
                }
                ((CustomTextView) activity.findViewById(ResourceIds.ready_to_send_cta)).setVisibility(View.VISIBLE);
                ((CustomTextView) activity.findViewById(ResourceIds.send_message_cta_one)).setVisibility(View.GONE);
            }

            ((CustomTextView) activity.findViewById(ResourceIds.summary_review_title)).setVisibility(View.VISIBLE);
            ((CustomTextView) activity.findViewById(ResourceIds.legal_disclaimer_text)).setText(activity.getString(ResourceStrings.quizlet_seeker_legal_statement_description, activity.quizLet.providerName));
        }

        CustomTextView summaryTitle = activity.findViewById(ResourceIds.summary_title);
        CustomTextView summarySubTitle = activity.findViewById(ResourceIds.summary_sub_title);
        ImageView summaryIcon = activity.findViewById(ResourceIds.summary_icon);
        summaryTitle.setText(activity.quizLet.summaryTitle);
        summarySubTitle.setText(activity.quizLet.summarySubTitle);
        // The drawable is fixed; the server value only decides whether it is applied. A null or
        // empty value leaves the icon from the layout.
        if (activity.quizLet.summaryIcon != null && !activity.quizLet.summaryIcon.isEmpty())
            summaryIcon.setImageResource(ResourceDrawables.ic_quiz_package);

        for (int i = 0; i < activity.quizLet.questionGroupArrayList.size(); i++) {
            HireQuizCategoryBinding categoryBinding = null;
            QuestionGroup group = activity.quizLet.questionGroupArrayList.get(i);
            // categoryBinding stays null for untitled groups, and every later step branches on it
            // to choose between the card and subLayout.
            if (group.groupTitle != null && !group.groupTitle.isEmpty()) {
                categoryBinding = DataBindingUtil.bind(activity.layoutInflater.inflate(ResourceLayouts.hire_quiz_category, null, false));
                categoryBinding.categoryTitle.setLeftView(group.groupTitle);
            }

            // Per-group counters that decide what goes before the next row. In a titled group with
            // answered, answered, skipped, the first row gets nothing, the second gets a divider
            // and the skipped one gets the skipped header.
            int skippedQuestions = 0;
            int unskippedQuestion = 0;
            for (int j = 0; j < group.questions.size(); j++) {
                com.drarivia.sdk.models.quizlet.Question question = group.questions.get(j);
                // Only untitled groups reach this, and they get a quiz divider in subLayout before
                // every question, answered or skipped.
                if (categoryBinding == null) {
                    View categoryTitle = activity.layoutInflater.inflate(ResourceLayouts.divider_quizlet, null, false);
                    activity.subLayout.addView(categoryTitle);
                }

                // isAnswered is a string compared without case, so "TRUE" also counts as answered
                // and any other value takes the skipped branch.
                if (question.isAnswered.equalsIgnoreCase("true")) {
                    // Dividers between answered rows are attached only inside a category card.
                    if (unskippedQuestion != 0) {
                        View divider = activity.layoutInflater.inflate(ResourceLayouts.divider, null, false);
                        if (categoryBinding != null)
                            categoryBinding.answeredLayout.addView(divider);
                    }
                    // displayType picks the row layout, and CHECKBOX and MULTISELECT share one
                    // renderer. A value with no matching case adds no row but still counts as
                    // answered.
                    switch (question.displayType) {
                        case "TEXT":
                            View textView = activity.layoutInflater.inflate(ResourceLayouts.quiz_answer_text, null, false);
                            QuizAnswerTextBinding textBinding = DataBindingUtil.bind(textView);
                            // groupId is copied onto each question before it is bound, so the
                            // bound row carries its group next to the presenter.
                            question.groupId = group.groupId;
                            textBinding.setQuestion(question);
                            textBinding.setPresenter(activity.presenter);
                            // Only seekers get the edit icon; for other roles it keeps its layout
                            // visibility.
                            if (UserSession.getInstance().isSeeker())
                                textBinding.editIcon.setVisibility(View.VISIBLE);
                            if (categoryBinding != null) {
                                categoryBinding.answeredLayout.addView(textView);
                            } else
                                activity.subLayout.addView(textView);
                            break;

                        case "CHECKBOX":
                        case "MULTISELECT":
                            activity.addMultiSelectAnswer(categoryBinding, question, group.groupId);
                            break;

                        case "DATE":
                            View dateView = activity.layoutInflater.inflate(ResourceLayouts.quiz_answer_date, null, false);
                            QuizAnswerDateBinding dateBinding = DataBindingUtil.bind(dateView);
                            question.groupId = group.groupId;
                            dateBinding.questionText.setText(question.summaryText);
                            dateBinding.setPresenter(activity.presenter);

                            // textValue must be in yyyy-MM-dd form. The day of month, plus the
                            // short weekday and month names in the device locale, are all read
                            // from that one parsed value.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar cal = Calendar.getInstance();
                            // A parse failure or any other error skips binding the question, the
                            // date texts and the edit icon, but the date row below is still added.
                            try {
                                cal.setTime(format.parse(question.textValue));
                                int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                                dateBinding.setQuestion(question);
                                dateBinding.dayText.setText(String.valueOf(dayOfMonth));
                                dateBinding.weekdayText.setText(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                                dateBinding.monthText.setText(cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
                                dateBinding.dateLayout.setSelected(true);
                                if (UserSession.getInstance().isSeeker())
                                    dateBinding.editIcon.setVisibility(View.VISIBLE);
                            } catch (ParseException exception) {
                                exception.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (categoryBinding != null) {
                                categoryBinding.answeredLayout.addView(dateView);
                            } else
                                activity.subLayout.addView(dateView);
                            break;

                        case "TEXTAREA":
                            View textareaView = activity.layoutInflater.inflate(ResourceLayouts.quiz_answer_edittext, null, false);
                            QuizAnswerTextareaBinding textareaBinding = DataBindingUtil.bind(textareaView);
                            question.groupId = group.groupId;

                            // Always true inside the answered branch. A null or empty textValue is
                            // shown as "None" through dummyTextValue, leaving textValue unchanged.
                            if (question.isAnswered.equalsIgnoreCase("true")) {
                                if (question.textValue != null && !question.textValue.isEmpty())
                                    question.dummyTextValue = question.textValue;
                                else
                                    question.dummyTextValue = "None";
                            }
                            textareaBinding.setQuestion(question);
                            textareaBinding.setPresenter(activity.presenter);
                            if (UserSession.getInstance().isSeeker())
                                textareaBinding.editIcon.setVisibility(View.VISIBLE);
                            if (categoryBinding != null) {
                                categoryBinding.answeredLayout.addView(textareaView);
                            } else
                                activity.subLayout.addView(textareaView);
                            break;

                        case "SCHEDULE":
                            View scheduleView = activity.layoutInflater.inflate(ResourceLayouts.quiz_answer_schedule, null, false);
                            QuizAnswerScheduleBinding scheduleBinding = DataBindingUtil.bind(scheduleView);
                            question.groupId = group.groupId;
                            scheduleBinding.setQuestion(question);
                            scheduleBinding.setPresenter(activity.presenter);
                            if (UserSession.getInstance().isSeeker())
                                scheduleBinding.editIcon.setVisibility(View.VISIBLE);

                            // Each event row is titled with the start time, " - " and the event
                            // type title. Notes are hidden when they are null, empty or the text
                            // "null".
                            for (int k = 0; k < question.events.size(); k++) {
                                Event event = question.events.get(k);
                                View eventView = activity.layoutInflater.inflate(ResourceLayouts.quiz_answer_event, null, false);
                                QuizAnswerEventBinding eventBinding = DataBindingUtil.bind(eventView);
                                eventBinding.eventTitle.setText(event.startTime + " - " + event.eventTypeTitle);

                                if (event.notes != null && !event.notes.equalsIgnoreCase("null") && !event.notes.isEmpty())
                                    eventBinding.eventNotes.setText(event.notes);
                                else
                                    eventBinding.eventNotes.setVisibility(View.GONE);
                                scheduleBinding.eventsLayout.addView(eventView);
                            }
                            if (categoryBinding != null) {
                                categoryBinding.answeredLayout.addView(scheduleView);
                            } else
                                activity.subLayout.addView(scheduleView);
                            break;
                    }
                    unskippedQuestion++;
                } else {
                    // Within a card, the first skipped question gets the skipped header and each
                    // later one a divider. The header is attached only inside a card.
                    if (skippedQuestions != 0 && categoryBinding != null) {
                        View divider = activity.layoutInflater.inflate(ResourceLayouts.divider, null, false);
                        categoryBinding.skippedLayout.addView(divider);
                    } else {
                        View skippedCategoryHeader = activity.layoutInflater.inflate(ResourceLayouts.quiz_skipped_question_divider, null, false);
                        CustomTextView title = skippedCategoryHeader.findViewById(ResourceIds.skipped_questions_title);
                        title.setText("Answer now to send to " + activity.providerName);
                        if (categoryBinding != null)
                            categoryBinding.skippedLayout.addView(skippedCategoryHeader);
                    }
                    // Titled groups add a card-style skipped row. Untitled groups add a standalone
                    // skipped row, with the summary text set directly, to subLayout.
                    if (categoryBinding != null) {
                        View quesView = activity.layoutInflater.inflate(ResourceLayouts.quiz_skipped_question, null, false);
                        QuizSkippedQuestionBinding quesBinding = DataBindingUtil.bind(quesView);
                        question.groupId = group.groupId;
                        quesBinding.setQuestion(question);
                        quesBinding.setPresenter(activity.presenter);
                        categoryBinding.skippedLayout.addView(quesView);
                    } else {
                        View lastQuesView = activity.layoutInflater.inflate(ResourceLayouts.quiz_skipped_last_question, null, false);
                        QuizSkippedLastQuestionBinding lastQuesBinding = DataBindingUtil.bind(lastQuesView);
                        question.groupId = group.groupId;
                        lastQuesBinding.setQuestion(question);
                        lastQuesBinding.setPresenter(activity.presenter);
                        lastQuesBinding.questionText.setText(question.summaryText);
                        activity.subLayout.addView(lastQuesView);
                    }
                    skippedQuestions++;
                }
            }
            // The card is attached only after all its rows are built, giving one card per titled
            // group in group order.
            if (categoryBinding != null)
                activity.subLayout.addView(categoryBinding.categoryContainer);
        }

        // The quiz layout is revealed only after the rebuild, and providers log a summary-viewed
        // event on every render.
        activity.layout.setVisibility(View.VISIBLE);
        if (UserSession.getInstance().isProvider()) {
            AnalyticsEvents.trackSummaryViewed(activity.memberQuizletId);
        }
    }

    /**
     * Renders a CHECKBOX or MULTISELECT answer as one checked box per selected choice, plus the
     * notes block when notes are present. An answered question with no selected choice hides the
     * choice list, shows the none text and sets dummyTextValue to "None". The row goes into the
     * card's answered list, or into subLayout when the group has no title.
     */
    public final void addMultiSelectAnswer(HireQuizCategoryBinding categoryBinding, Question question, String groupId) {
        View answerView = layoutInflater.inflate(ResourceLayouts.quiz_answer_multiselect, null, false);
        QuizAnswerMultiselectBinding answerBinding = DataBindingUtil.bind(answerView);
        question.groupId = groupId;
        boolean questionAnswered = false;
        for (int k = 0; k < question.choices.size(); k++) {
            Choices choice = question.choices.get(k);
            if (choice.isSelected) {
                questionAnswered = true;
                // Only selected choices are drawn, each with the same checked drawable and small
                // image style; unselected choices add nothing.
                CareCheckBox checkBox = new CareCheckBox(this, choice.optionText, true, DrawableIds.ic_list_item_checked);
                checkBox.setLeftText(ResourceStyles.CareCheckBoxLabelStyle, choice.optionText);
                checkBox.configure(DrawableIds.ic_list_item_checked, StyleResources.NavigationItemImage_Small);
                answerBinding.choicesLayout.addView(checkBox);
            }
        }
        if (question.notes != null && !question.notes.isEmpty()) {
            answerBinding.notesLayout.setVisibility(View.VISIBLE);
            answerBinding.notesText.setText(question.notes);
        }
        if (question.isAnswered.equalsIgnoreCase("true") && !questionAnswered) {
            question.dummyTextValue = "None";
            answerBinding.choicesLayout.setVisibility(View.GONE);
            answerBinding.noneText.setVisibility(View.VISIBLE);
        }
        answerBinding.setQuestion(question);
        answerBinding.setPresenter(presenter);
        if (UserSession.getInstance().isSeeker())
            answerBinding.editIcon.setVisibility(View.VISIBLE);
        if (categoryBinding != null) {
            categoryBinding.answeredLayout.addView(answerView);
        } else
            subLayout.addView(answerView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2000 matches launch, so a nested summary that returns RESULT_OK passes the result
        // up and closes this screen. Code 3002 is the terms step: acceptance posts acceptTerms,
        // while any other result closes the screen.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 3002) {
            if (resultCode == RESULT_OK) {
                // Cleared so the onResume that follows this result does not start a summary reload
                // alongside the acceptance request.
                refreshOnResume = false;
                // records that the member accepted the terms
                ScheduleRepository repository = ScheduleRepository.instance();
                CareRequestGroup requestGroup = defaultCareRequestGroup();
                // Unlike the reload in onResume, this callback is built on the activity itself,
                // with code 5.
                QuizActionCallback callback = new QuizActionCallback(this, 5);
                ApiRequest request = new ApiRequest("quizlet/summary/acceptTerms", 0);
                request.addParam(memberQuizletId, "memberQuizletId");
                request.send(requestGroup, new ScheduleRepositoryCallback(repository, 5, callback));
            } else
                finish();
        }
    }
}
