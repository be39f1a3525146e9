/*
 * Lists four events: show an upgrade dialog, then a download's begin, failure or success.
 */
package com.sylerex.attract.bean

enum class MainEvent {

    SHOW_UPGRADE_DIALOG,

    DIALOG_BEGIN_DOWNLOAD,

    DIALOG_DOWNLOAD_FAILED,

    DIALOG_DOWNLOAD_SUCCESS
}
