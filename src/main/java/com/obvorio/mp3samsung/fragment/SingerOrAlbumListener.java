/*
 * Lets the host learn which grouped row was tapped: 101 passes a singer name, and 201 passes an
 * album name.
 */
package com.obvorio.mp3samsung.fragment;

public interface SingerOrAlbumListener
{
  void onSingerOrAlbumSelected(int type, String key);
}
