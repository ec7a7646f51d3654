package com.drarivia.matching.ui.quizlet.view;

import com.drarivia.sdk.models.quizlet.Question;
import com.drarivia.sdk.models.quizlet.QuestionCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The Gson types the group questions screen writes its extras with and reads them back by: the category list, the
 * category picked and a question.
 */
final class CategoryListType extends TypeToken<ArrayList<QuestionCategory>> {
}

final class CategoryListRestoreType extends TypeToken<ArrayList<QuestionCategory>> {
}

final class SelectedCategoryType extends TypeToken<QuestionCategory> {
}

final class SelectedCategoryRestoreType extends TypeToken<QuestionCategory> {
}

final class EditQuestionType extends TypeToken<Question> {
}

final class RestoredQuestionType extends TypeToken<Question> {
}

final class ShownQuestionType extends TypeToken<Question> {
}
