package com.torreren.mandalacoloring;

/**
 * Returns each integer in [min, max] once, in random order, until Reset; for example, (3, 7)
 * yields five draws.
 */
class NoRepeatRandom {
    private int[] number = null;
    private int size;
    private int N = -1;

    public NoRepeatRandom(int min, int max) {
        this.size = 0;
        this.N = max - min + 1;
        this.number = new int[N];
        for (int i = 0; i < N; i++) {
            this.number[i] = min;
            min++;
        }
        this.size = this.N;
    }

    public void Reset() {
        this.size = this.N;
    }

    public int GetRandom() {
        // Once exhausted, this returns 0, which looks the same as a drawn 0.
        if (this.size <= 0)
            return 0;
        else {
            // Swap the picked value to the end of the live range so it is not drawn again
            int pos = (int) (this.size * Math.random());
            int result = this.number[pos];
            this.number[pos] = this.number[this.size - 1];
            this.number[this.size - 1] = result;
            this.size--;
            return result;
        }
    }

}
