/*
 * Holds QuestionListActivity's search data: a question list and a footer-shown flag.
 */
package net.privirex.exam10051;

import java.util.List;

final class SearchState {
    SearchState(QuestionListActivity activity) {
        this.activity = activity;
    }

    List questions;
    boolean footerShown;
    final QuestionListActivity activity;
}
