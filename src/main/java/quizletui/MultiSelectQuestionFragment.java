package quizletui;

/** A question answered by picking any of its choices: its choices as boxes to tick. */
public class MultiSelectQuestionFragment extends CheckboxQuestionFragment {
}
