/*
 * Lazily created, process-wide holder of the transition list. It is built once using
 * double-checked locking on a volatile field, and PhotoTransitionAdapter reads the list by photo
 * index.
 */
package app.transition;

import app.transition2.TransitionBase;

import java.util.ArrayList;
import java.util.List;

public class TransitionRepository {
  public static volatile TransitionRepository instance;

  public List<TransitionBase> transitions = new ArrayList<>();
  public static TransitionRepository getInstance() {
    if (instance == null) {
      synchronized (TransitionRepository.class) {
        if (instance == null) {
          instance = new TransitionRepository();
        }
      }
    }
    return instance;
  }
}
