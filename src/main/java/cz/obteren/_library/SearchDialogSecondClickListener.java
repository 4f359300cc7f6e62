package cz.obteren._library;

import android.view.View;

/**
 * Click handler that cancels the search on the given SearchDialog.
 */
class SearchDialogSecondClickListener implements View.OnClickListener {

            final SearchDialog dialog;

            SearchDialogSecondClickListener(SearchDialog queryListener) {
                dialog = queryListener;
            }

            @Override
            public void onClick(View v) {
                dialog.cancelSearch();
            }
        }
