/*
 * Wraps a list of Deck entries in a BaseResultBean, passed by reference.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class DecksSectionResultBean extends BaseResultBean {

	public ArrayList<Deck> Decks;

	public ArrayList<Deck> getDecks() {
		return Decks;
	}

	public void setDecks(ArrayList<Deck> decks) {
		Decks = decks;
	}

}
