/*
 * Click handler that passes every click on its view to the held SearchDialog's cancelSearch,
 * whichever view was clicked, so one instance can serve several views.
 */
package cz.obteren._library;

import android.view.View;

class SearchDialogCancelClickListener implements View.OnClickListener {

            final SearchDialog dialog;

            SearchDialogCancelClickListener(SearchDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.cancelSearch();
            }
        }
