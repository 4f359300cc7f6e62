package cz.obteren._library;

import android.view.View;

/**
 * Click handler that sends the dialog's result to the given SearchDialog.
 */
class SearchDialogFirstClickListener implements View.OnClickListener {
            final SearchDialog dialog;

            SearchDialogFirstClickListener(SearchDialog queryListener) {
                dialog = queryListener;
            }

            @Override
            public void onClick(View v) {
                dialog.sendResult();
            }
        }
