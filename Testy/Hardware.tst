Hardware počítače
5
Krátký test o částech počítače a jejich úloze.
3
010
Která část počítače provádí výpočty?
Monitor
Procesor
Klávesnice
5
11010
Která zařízení jsou vstupní?
Klávesnice
Myš
Tiskárna
Skener
Monitor
2
01
Zůstane obsah operační paměti zachován po vypnutí počítače?
Ano
Ne
