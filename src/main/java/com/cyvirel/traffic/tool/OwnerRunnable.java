/*
 * Calls the owning FileDownloader's downloadFiles with the urls, directory, file names, tag and
 * extension flag stored on it, read at the moment it runs.
 */
package com.cyvirel.traffic.tool;

class OwnerRunnable implements Runnable {

                OwnerRunnable(FileDownloader owner) {
                        this.owner = owner;
                }

                @Override
                public void run() {
                        owner.downloadFiles(owner.urls, owner.saveDir, owner.fileNames, owner.downTag, owner.withExtension);
                }

                final FileDownloader owner;
}
